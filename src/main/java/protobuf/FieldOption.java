package protobuf;

/** Field options of a message schema. */
public enum FieldOption {
    REQUIRED,
    OPTIONAL,
    REPEATED
}
