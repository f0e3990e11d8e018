/*
 * Holds the login reply that UserModel.login parses with Gson from the server's result string,
 * then saves and passes to its LoginCallback. The default Gson maps JSON keys to these field
 * names, and the nested UserInfo carries the user's and organisation's ids and names.
 */
package com.sysafen.anywher.ui.user.bean;

import java.io.Serializable;

public class LoginResult implements Serializable {
    /**
     * UserModel.login checks this flag: true leads to saving the result and calling onSuccess,
     * false to onError with errMsg.
     */
    public boolean status;
    /**
     * Passed to onError when status is false; stays null if the reply has no such key.
     */
    public String errMsg;
    public String sessionId;
    public String sso_token;
    public String corporationStruId;
    public UserInfo userInfo;

    /**
     * Used in UserModel's debug logs; it prints status, sessionId, sso_token and userInfo, leaving
     * out errMsg and corporationStruId.
     */
    @Override
    public String toString() {
        return "LoginResult{" +
                "status='" + status + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", sso_token='" + sso_token + '\'' +
                ", userInfo=" + userInfo +
                '}';
    }

    /**
     * Gson fills this from the nested userInfo object of the same reply.
     */
    public class UserInfo implements Serializable {
        public String userId;
        public String userName;
        public String employeeOrganId;
        public String employeeOrganName;
        public String employeeStruId;
        public boolean isAdmin;
        public String corporationOrganId;
        public String departmentOrganId;
        public String corporationOrganName;
        public String corporationOrganShortName;
        public String departmentOrganName;
        public String departmentOrganShortName;


        @Override
        public String toString() {
            return "UserInfo{" +
                    "userId='" + userId + '\'' +
                    ", userName='" + userName + '\'' +
                    ", employeeOrganId='" + employeeOrganId + '\'' +
                    ", employeeOrganName='" + employeeOrganName + '\'' +
                    ", employeeStruId='" + employeeStruId + '\'' +
                    ", isAdmin=" + isAdmin +
                    ", corporationOrganId='" + corporationOrganId + '\'' +
                    ", departmentOrganId='" + departmentOrganId + '\'' +
                    ", corporationOrganName='" + corporationOrganName + '\'' +
                    ", corporationOrganShortName='" + corporationOrganShortName + '\'' +
                    ", departmentOrganName='" + departmentOrganName + '\'' +
                    ", departmentOrganShortName='" + departmentOrganShortName + '\'' +
                    '}';
        }
    }

}
