/*
 * The ladder module's copy of the signed-in user, filled from the user info saved in AppPreferences
 * (CollectViewModel/OpernViewModel cacheUserInfo) and read by the ladder's requests. Memory only.
 * userId is the uid, or "0" while nobody is signed in.
 */
package app.user;

public final class UserInfoStore {

    /**
     * Created when the class is first loaded. This field and getInstance return the same object,
     * and the private constructor keeps it the only instance.
     */
    public static final UserInfoStore instance = new UserInfoStore();

    private String session = "";
    private String uid = "";
    private String cgUid = "";
    private String vipExpireTime = "";
    private String nickname = "";
    /**
     * isVip starts at "0" rather than "", and clear restores that. Every other field starts and
     * resets to "".
     */
    private String isVip = "0";
    private String userPhone = "";
    private String username = "";
    private String serviceKey = "";
    private String serviceUid = "";
    private String serviceType = "";
    private String avatar = "";
    private String userLevel = "";

    private UserInfoStore() {
    }

    public static UserInfoStore getInstance() {
        return instance;
    }

    /** Signing out: every field goes back to its signed-out value. */
    public void clear() {
        session = "";
        uid = "";
        cgUid = "";
        vipExpireTime = "";
        nickname = "";
        isVip = "0";
        userPhone = "";
        username = "";
        serviceKey = "";
        serviceUid = "";
        serviceType = "";
        avatar = "";
        userLevel = "";
    }

    /**
     * Both null and empty uid map to "0". After setUid(null), getUserId returns "0" while getUid
     * returns null; after clear, getUid returns "".
     */
    public String getUserId() {
        return uid == null || uid.isEmpty() ? "0" : uid;
    }

    /**
     * The setters store their argument as given, null included, with no check. The value stays
     * until the next call to that setter or to clear.
     */
    public String getSession() { return session; }
    public void setSession(String session) { this.session = session; }
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getCgUid() { return cgUid; }
    public void setCgUid(String cgUid) { this.cgUid = cgUid; }
    public String getVipExpireTime() { return vipExpireTime; }
    public void setVipExpireTime(String vipExpireTime) { this.vipExpireTime = vipExpireTime; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getIsVip() { return isVip; }
    public void setIsVip(String isVip) { this.isVip = isVip; }
    public String getUserPhone() { return userPhone; }
    public void setUserPhone(String userPhone) { this.userPhone = userPhone; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getServiceKey() { return serviceKey; }
    public void setServiceKey(String serviceKey) { this.serviceKey = serviceKey; }
    public String getServiceUid() { return serviceUid; }
    public void setServiceUid(String serviceUid) { this.serviceUid = serviceUid; }
    public String getServiceType() { return serviceType; }
    public void setServiceType(String serviceType) { this.serviceType = serviceType; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getUserLevel() { return userLevel; }
    public void setUserLevel(String userLevel) { this.userLevel = userLevel; }
}
