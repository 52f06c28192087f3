/*
 * Defines string constants that name message types, with an S2C prefix for server-to-client and
 * C2S for client-to-server. Create-order, get-order and get-p-max-config come as C2S/S2C pairs, so
 * each request has a matching reply name. All the other constants here are S2C only, and the C2S
 * echo constant is kept in EchoTypes. Each value repeats its constant's name, mostly in lower case
 * after the prefix.
 */
package DorreFen;

public class MessageTypes
{
    public static final String S2C_ECHO = "S2C_echo";
    public static final String S2C_REG_LOGIN = "S2C_reg_login";
    public static final String S2C_INFO = "S2C_info";
    public static final String S2C_HEARTBEAT = "S2C_heartbeat";
    public static final String S2C_VERIFY_TOKEN = "S2C_verify_token";
    public static final String S2C_IAP_VERIFY_TOKEN = "S2C_iap_verify_token";
    public static final String S2C_CONSUME_IAP_ITEM = "S2C_consume_IAP_item";
    public static final String C2S_CREATE_ORDER = "C2S_create_order";
    public static final String S2C_CREATE_ORDER = "S2C_create_order";
    public static final String C2S_GET_ORDER = "C2S_get_order";
    public static final String S2C_GET_ORDER = "S2C_get_order";
    public static final String S2C_PUSH_GIFT_CARD_INFO = "S2C_push_gift_card_info";
    public static final String C2S_GET_P_MAX_CONFIG = "C2S_get_p_max_config";
    public static final String S2C_GET_P_MAX_CONFIG = "S2C_get_p_max_config";
    public static final String S2C_UPDATE_ORDER_STATE = "S2C_update_order_state";
}
