/*
 * Plain data holder for a user profile: id, name, role, contact details, image, token and the
 * integer sign. MineFragment decodes it from login and profile responses. It copies every field
 * except the token into preferences and keeps the token in a shared variable.
 */
package com.galtavik.entity;

public class User {
    private String id;
    private String username;
    private String role;
    private String phone;
    private String idcard;
    private String address;
    private String img;
    /**
     * Only the login path copies this into CommVariables.TOKEN; the profile refresh in
     * MineFragment leaves the existing token untouched.
     */
    private String token;
    /**
     * MineFragment opens the report screen only when the stored value is 1; any other value,
     * including the default 0, shows a notice instead.
     */
    private int sign;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }
}
