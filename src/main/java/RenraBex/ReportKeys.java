package RenraBex;

public class ReportKeys {
	public final static String REPORT_ERROR_KEY;

	static {
		REPORT_ERROR_KEY = eir7jgU_mannga.eir7jgU_mannga_2.teltaNia(new byte[]{}, "");
	}

}
