/*
 * Plain data holder for one item; H5View loads url and uses layoutType and countdownSeconds.
 */
package h5;

public class H5Item {
    public String url = "";
    public String coverUrl;
    public long updateTime;
    public String layoutType;
    public long countdownSeconds;
    public String id;
    public int status;
    public String type;
    public String title;
    public String description;


}
