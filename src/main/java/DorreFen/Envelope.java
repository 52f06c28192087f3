/*
 * Generic wrapper that pairs a name and a type string with a data payload of type T.
 */
package DorreFen;

public class Envelope<T>
{
    @norreMex.Alias("")
    public String name;

    @norreMex.Alias("")
    public T data;

    @norreMex.Alias("")
    public String type;
}
