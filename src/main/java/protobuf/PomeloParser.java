/*
 * Decodes protobuf-style binary messages into JSON text, using a JSON schema that gives each
 * message type its field names, options and types. parse wraps the bytes and resets the read
 * position. parseObject then loops: it reads a tag, looks the field up in the schema, and hands
 * off to readValue or parseArray. Nested messages recurse back into parseObject with an end
 * offset. The buffer position and the offset field must move together, because some reads use
 * relative gets and others absolute indexes.
 */
package protobuf;

import com.appsflyer.newgame.pomelo.exception.PomeloException;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;
import android.text.TextUtils;

public class PomeloParser {
    private ByteBuffer buffer;
    private int offset;
    private JSONObject schema;

    public PomeloParser() {
    }

    public PomeloParser(JSONObject schema) {
        this.schema = schema;
    }

    public JSONObject getSchema() {
        return schema;
    }

    public void setSchema(JSONObject schema) {
        this.schema = schema;
    }

    /**
     * Returns null when no schema is set; a type missing from the schema throws JSONException.
     * buffer and offset are instance state shared by every helper, so one instance decodes one
     * message at a time.
     */
    public String parse(String type, byte[] bytes) throws PomeloException, JSONException {
        if (TextUtils.isEmpty(type) || bytes == null)
            throw new PomeloException(StringDecoder.decode(new byte[]{}, "")+type);
        buffer = ByteBuffer.wrap(bytes);
        offset = 0;
        if (schema!=null){
            JSONObject protos = schema.getJSONObject(type);
            JSONObject msg = new JSONObject();
            return parseObject(msg, protos, bytes.length).toString();
        }
        return null;
    }

    /**
     * length is an absolute end offset, not a size. The top level passes the array length, and
     * nested calls pass offset plus the embedded length.
     */
    private JSONObject parseObject(JSONObject msg, JSONObject protos, int length) throws JSONException {
        while (offset < length ) {
            JSONObject head = readTag();
            JSONObject name_type = protos.getJSONObject(StringDecoder.decode(new byte[]{}, ""));
            int tag = head.getInt(StringDecoder.decode(new byte[]{}, ""));
            int type = head.getInt(StringDecoder.decode(new byte[]{}, ""));
            // The field number becomes a string key that yields the field name, and the name then
            // yields its option and type.
            String name = name_type.getString(""+tag);
            JSONObject nt = protos.getJSONObject(name);
            String option = nt.getString(StringDecoder.decode(new byte[]{}, ""));
            String fieldType = nt.getString(StringDecoder.decode(new byte[]{}, ""));
            switch (FieldOption.valueOf(option)) {
                case REQUIRED:
                case OPTIONAL:
                    msg.put(name, readValue(fieldType,protos));
                    break;
                case REPEATED:
                    // A repeated field may occur several times in the stream, so the array is
                    // created on first sight and later occurrences append to it.
                    if (msg.isNull(name)){
                        JSONArray arr = new JSONArray();
                        msg.put(name,arr);
                    }
                    JSONArray arr = msg.getJSONArray(name);
                    parseArray(arr,fieldType, protos);
                    break;
            }
        }
        return msg;
    }

    private boolean hasNullField() throws JSONException {
        JSONObject protos = this.schema.getJSONObject(StringDecoder.decode(new byte[]{}, ""));
        JSONObject head = peekTag();
        String name = ""+head.getInt(StringDecoder.decode(new byte[]{}, ""));
        if (protos.isNull(name)) {
            return true;
        }
        return false;
    }

    /**
     * The low three bits of the key are the wire type and the rest is the field number; key 0x12
     * gives wire type 2 and field 2.
     */
    private JSONObject readTag() throws JSONException {
        int tag = readVarint();
        JSONObject head = new JSONObject();
        head.put(StringDecoder.decode(new byte[]{}, ""), tag & 0x7);
        head.put(StringDecoder.decode(new byte[]{}, ""), tag >> 3);
        return head;
    }

    private JSONObject readFixedTag() throws JSONException {
        int tag =0;
        byte[] int32Buf = readInt32Bytes(false);
        tag = ByteUtils.bytesToInt(int32Buf);
        JSONObject head = new JSONObject();
        head.put(StringDecoder.decode(new byte[]{}, ""), tag & 0x7);
        head.put(StringDecoder.decode(new byte[]{}, ""), tag >> 3);
        return head;
    }

    private JSONObject peekTag() throws JSONException {
        int tag =0;
        byte[] int32Buf = peekInt32Bytes();
        tag = ByteUtils.bytesToInt(int32Buf);
        JSONObject head = new JSONObject();
        head.put(StringDecoder.decode(new byte[]{}, ""), tag & 0x7);
        head.put(StringDecoder.decode(new byte[]{}, ""), tag >> 3);
        return head;
    }

    //return Object(String double float Integer JSONObject) or null
    private Object readValue(String fieldName, JSONObject protos) throws JSONException {
        int length = 0;
        Object value = null;
        FieldType fieldType = FieldType.fromName(StringDecoder.decode(new byte[]{}, "")+fieldName);
        switch (fieldType) {
            case STRING:
                // A string is a varint byte length followed by that many bytes. The relative get
                // advances the buffer, so offset is bumped by hand to match.
                length = readVarint();
                byte[] stringBytes = new byte[length];
                this.buffer.get(stringBytes,0,length);
                offset +=length;
                value = new String(stringBytes,Encoding.CHARSET);
                break;
            case INT32:
            case SINT32:
                value = readVarint();
                break;
            case DOUBLE:
                // An absolute getDouble leaves the buffer position alone, so the position is set
                // to the new offset. ByteBuffer.wrap reads big-endian by default; the float case
                // works the same way.
                value = this.buffer.getDouble(offset);
                offset +=8;
                ((Buffer) this.buffer).position(offset);
                break;
            case FLOAT:
                value = this.buffer.getFloat(offset);
                offset +=4;
                ((Buffer) this.buffer).position(offset);
                break;
            case UINT32:
                value = readVarint();
                break;
            default:
                JSONObject types = null;
                // Any other type name is looked up as a nested message in the schema's nested-type
                // table. With no table or no entry, null is stored and no bytes are read.
                if (protos.isNull(StringDecoder.decode(new byte[]{}, ""))){
                    types = new JSONObject();
                }else {
                    types = protos.getJSONObject(StringDecoder.decode(new byte[]{}, ""));
                }
                if (!types.isNull(fieldName)){
                    JSONObject subProtos = types.getJSONObject(fieldName);
                    length = readVarint();
                    JSONObject msg = new JSONObject();
                    int end = offset+length;
                    this.parseObject(msg, subProtos, end);
                    value = msg;
                }else{
                    value =  null;
                }
                break;
        }
        return value;
    }

    private void parseArray(JSONArray arr, String type, JSONObject protos) throws JSONException {
        int length = 0;
        FieldType fieldType = FieldType.fromName(type);
        // Strings and messages carry one element per occurrence. Other types read a varint count,
        // then that many values.
        if (fieldType==FieldType.STRING||fieldType==FieldType.MESSAGE){
            arr.put(readValue(type,protos));
        }else {
            length = readVarint();
            for (int i=0;i<length;i++){
                arr.put(readValue(type,protos));
            }
        }
    }

    // Base-128 varint: seven bits a byte, low group first, high bit set on all but the last byte
    private int readVarint() {
        int value = 0;
        int shift = 0;
        byte b;
        do {
            b = readByte();
            // Bytes 0xAC 0x02 give 0x2C, then 0x02 shifted left by 7, so 44 + 256 = 300.
            value |= (b & 0x7f) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        return value;
    }

    private byte readByte() {
        byte ret = this.buffer.get();
        offset +=1;
        return ret;
    }

    // Reads four bytes at the current offset; the offset only advances when keepPosition is false
    private byte[] readInt32Bytes(boolean keepPosition) {
        // The local copy shadows the field, so a peek can compute the next offset without
        // committing it.
        int offset = this.offset;
        ByteBuffer int32Buffer = ByteBuffer.allocate(4);
        int32Buffer.putInt(this.buffer.getInt(offset));
        offset += 4;
        if (!keepPosition) {
            this.offset = offset;
            ((Buffer) this.buffer).position(offset);
        }
        ((Buffer) int32Buffer).flip();
        return int32Buffer.array();
    }

    private byte[] peekInt32Bytes() {
        return readInt32Bytes(true);
    }
}
