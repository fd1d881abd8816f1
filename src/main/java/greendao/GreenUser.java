package greendao;

/**
 * Entity mapped to table "GREEN_USER": one user, kept as the JSON text of its UserBean.
 */
public class GreenUser {

    private String uuid;
    private String json;

    public GreenUser(String uuid, String json) {
        this.uuid = uuid;
        this.json = json;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
