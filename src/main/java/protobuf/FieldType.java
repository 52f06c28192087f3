package protobuf;

/** Field types of a message schema; a name that is no scalar type names a nested message. */
public enum FieldType {
    UINT32("uInt32"),
    SINT32("sInt32"),
    INT32("int32"),
    DOUBLE("double"),
    FLOAT("float"),
    STRING("string"),
    MESSAGE("message");

    private final String name;

    FieldType(String name) {
        this.name = name;
    }

    public static FieldType fromName(String name) {
        for (FieldType t : values()) {
            if (t.name.equals(name)) {
                return t;
            }
        }
        return MESSAGE;
    }
}
