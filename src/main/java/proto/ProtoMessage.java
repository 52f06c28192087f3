package proto;

/** A message in protobuf form, sent as a binary frame. */
public interface ProtoMessage {
    byte[] toByteArray();
}
