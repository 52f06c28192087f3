package SoltaTro;

public class UserStore {

    public  static  String  getUid(){
        return sollaTor_2.getByKey(sH9IgmK_mannga_2.getContext(), eir7jgU_mannga.eir7jgU_mannga_2.teltaNia(new byte[]{}, ""), "");
    }

    public static  long  getLongValue(){
        return sollaTor_2.getByKey(sH9IgmK_mannga_2.getContext(), eir7jgU_mannga.eir7jgU_mannga_2.teltaNia(new byte[]{}, ""), -1L);
    }

    public static  String  getStringValue(){
        return sollaTor_2.getByKey(sH9IgmK_mannga_2.getContext(), eir7jgU_mannga.eir7jgU_mannga_2.teltaNia(new byte[]{}, ""), "");
    }

}
