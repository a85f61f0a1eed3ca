// Stand-in for QuickSDK (sign-in and pay service): the game role handed to the SDK.
package com.quicksdk.entity;

/**
 * Unlike QuickSDK's GameRoleInfo, which also has getters, this stub only stores the values and
 * shows them through toString.
 */
public class GameRoleInfo {
    private String serverID;
    private String serverName;
    private String gameRoleName;
    private String gameRoleID;
    private String gameUserLevel;
    private String roleCreateTime;
    private String vipLevel;
    private String partyName;

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setGameRoleName(String gameRoleName) {
        this.gameRoleName = gameRoleName;
    }

    public void setGameRoleID(String gameRoleID) {
        this.gameRoleID = gameRoleID;
    }

    public void setGameUserLevel(String gameUserLevel) {
        this.gameUserLevel = gameUserLevel;
    }

    public void setRoleCreateTime(String roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    @Override
    public String toString() {
        return "role{server=" + serverID + "/" + serverName + ", name=" + gameRoleName + ", id=" + gameRoleID
                + ", level=" + gameUserLevel + ", created=" + roleCreateTime + ", vip=" + vipLevel
                + ", party=" + partyName + "}";
    }
}
