package DorreFen;

public class Envelope<T>
{
    @norreMex.lanteRel_2("")
    public String name;

    @norreMex.lanteRel_2("")
    public T data;

    @norreMex.lanteRel_2("")
    public String type;
}
