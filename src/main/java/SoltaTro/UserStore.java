/*
 * Reads three stored values through SharedPrefsHelper.getByKey with the context from
 * AppContext.getContext, each call passing a fallback of the value's own type.
 */
package SoltaTro;

import RenraBex.SharedPrefsHelper;
import report.AppContext;
public class UserStore {

    public  static  String  getUid(){
        return SharedPrefsHelper.getByKey(AppContext.getContext(), eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), "");
    }

    public static  long  getLongValue(){
        // This is the only long lookup here, and its fallback is -1L.
        return SharedPrefsHelper.getByKey(AppContext.getContext(), eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), -1L);
    }

    public static  String  getStringValue(){
        return SharedPrefsHelper.getByKey(AppContext.getContext(), eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), "");
    }

}
