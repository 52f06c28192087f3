/*
 * Envelope whose data can be any Object, with a separate string payload field added next to the
 * inherited name, data and type.
 */
package DorreFen;

public class ObjectEnvelope
        extends Envelope<Object>
{
    public String payload;

}
