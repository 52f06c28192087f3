/*
 * Holds one global static debug switch, false until something sets it.
 */
package report;

public class ReportFlags {

    public static boolean debug;
}
