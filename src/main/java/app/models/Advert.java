package app.models;

/**
 * An in-house advert as the adverts API sends it and adverts_table stores it.
 */
public class Advert {
    public int id;
    public int status;
    // 0 footer, 1 middle, 2 top.
    public int addLocation;
    public String callBackUrl;
    public String imageLink;

    public Advert() {
    }

    /**
     * status and addLocation are stored as given, with no range check.
     */
    public Advert(int id, int status, int addLocation, String callBackUrl, String imageLink) {
        this.id = id;
        this.status = status;
        this.addLocation = addLocation;
        this.callBackUrl = callBackUrl;
        this.imageLink = imageLink;
    }
}
