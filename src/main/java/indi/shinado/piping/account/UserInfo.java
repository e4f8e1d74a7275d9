/*
 * Plain holder of profile fields and premium flags, which UserManager writes to and reads from
 * preferences.
 */
package indi.shinado.piping.account;

/**
 * The signed-in user; id is the user's row in the cloud "Users" table.
 */
public class UserInfo {
    public static final String DEFAULT_PLATFORM_ID = "0";

    public String id;
    public String platformId;
    public String email;
    public String nickName;
    public String profilePic;
    public String invitationCode;
    public boolean isPremium;
    public boolean isVIPPremium;

    public UserInfo(String id, String email, String nickName, String profilePic) {
        this.id = id;
        // platformId starts equal to id; callers may overwrite it afterwards, as
        // UserManager.getUser does.
        this.platformId = id;
        this.email = email;
        this.nickName = nickName;
        this.profilePic = profilePic;
    }
}
