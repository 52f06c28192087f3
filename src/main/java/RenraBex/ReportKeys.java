/*
 * Exposes one constant string key, assigned once from HiddenText when the class loads.
 */
package RenraBex;

public class ReportKeys {
	public final static String REPORT_ERROR_KEY;

	static {
		REPORT_ERROR_KEY = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
	}

}
