/*
 * Plain data holder for an invitation record that links an inviter id to an invited id. It carries
 * the invited party's name, region, contact, type, phone, electricity and voltage values and an
 * image, plus inviterName, icontact and iphone. Every field is a string with a plain getter and
 * setter and no checks.
 */
package com.galtavik.entity;

public class Inviter {
    /**
     * id is this record's own key and is separate from inviterId and invitedId.
     */
    private String id;
    /**
     * inviterId and invitedId are the two ends of the relation; both are opaque strings and
     * nothing here checks their format.
     */
    private String inviterId;
    private String invitedId;
    private String invitedName;
    private String region;
    private String contact;
    private String type;
    private String phone;
    /**
     * electricity and voltage are stored as strings, so any unit handling or numeric parsing
     * happens wherever they are read, not in this class.
     */
    private String electricity;
    private String voltage;
    private String img;
    /**
     * inviterName, icontact and iphone are separate from invitedName, contact and phone; setting
     * one group never changes the other.
     */
    private String inviterName;
    private String icontact;
    private String iphone;

    public String getId() {
        return id;
    }

    /**
     * None of the setters trims or validates; null is accepted and returned unchanged by the
     * matching getter.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getInviterId() {
        return inviterId;
    }

    public void setInviterId(String inviterId) {
        this.inviterId = inviterId;
    }

    public String getInvitedId() {
        return invitedId;
    }

    public void setInvitedId(String invitedId) {
        this.invitedId = invitedId;
    }

    public String getInvitedName() {
        return invitedName;
    }

    public void setInvitedName(String invitedName) {
        this.invitedName = invitedName;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getElectricity() {
        return electricity;
    }

    public void setElectricity(String electricity) {
        this.electricity = electricity;
    }

    public String getVoltage() {
        return voltage;
    }

    public void setVoltage(String voltage) {
        this.voltage = voltage;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getInviterName() {
        return inviterName;
    }

    public void setInviterName(String inviterName) {
        this.inviterName = inviterName;
    }

    public String getIcontact() {
        return icontact;
    }

    public void setIcontact(String icontact) {
        this.icontact = icontact;
    }

    public String getIphone() {
        return iphone;
    }

    public void setIphone(String iphone) {
        this.iphone = iphone;
    }
}
