package DorreFen;

public class Message
{
    public String payload;
    public String type;
}
