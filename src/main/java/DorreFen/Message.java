/*
 * Request data that carries a string payload and its type tag as public fields.
 */
package DorreFen;

public class Message extends model.RequestData
{
    public String payload;
    public String type;
}
