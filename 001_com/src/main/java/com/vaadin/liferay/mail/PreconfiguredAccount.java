/*
 * Mutable bean holding the settings of one preconfigured mail account: language keys for a title
 * and description, a message address, a username flag, a settings-visibility flag, and a host,
 * port and secure flag for each of two mail servers. Each property has a plain getter and setter
 * that store and return the value as given, with no validation, so callers fill it through the
 * setters after using the no-argument constructor.
 */
package com.vaadin.liferay.mail;

public class PreconfiguredAccount {

  /**
   * These are language keys, not display text; nothing in this bean resolves them.
   */
  private String titleLanguageKey;
  private String descriptionLanguageKey;

  private String messageAddress;
  /**
   * Only a flag is kept here; nothing in this class derives a username from messageAddress.
   */
  private boolean useLocalPartOfEmailAddressAsUsername;

  private boolean hideSettings;
  private String mailInHostName;
  /**
   * Until set, ports stay 0, host names null and flags false, because the constructor assigns
   * nothing.
   */
  private int mailInPort;
  private boolean mailInSecure;
  private String mailOutHostName;
  private int mailOutPort;
  private boolean mailOutSecure;

  public PreconfiguredAccount() {
    super();
  }

  public String getTitleLanguageKey() {
    return titleLanguageKey;
  }

  public void setTitleLanguageKey(String titleLanguageKey) {
    this.titleLanguageKey = titleLanguageKey;
  }

  public String getDescriptionLanguageKey() {
    return descriptionLanguageKey;
  }

  public void setDescriptionLanguageKey(String descriptionLanguageKey) {
    this.descriptionLanguageKey = descriptionLanguageKey;
  }

  public String getMessageAddress() {
    return messageAddress;
  }

  public void setMessageAddress(String messageAddress) {
    this.messageAddress = messageAddress;
  }

  public boolean isUseLocalPartOfEmailAddressAsUsername() {
    return useLocalPartOfEmailAddressAsUsername;
  }

  public void setUseLocalPartOfEmailAddressAsUsername(
      boolean useLocalPartOfEmailAddressAsUsername
  ) {
    this.useLocalPartOfEmailAddressAsUsername =
        useLocalPartOfEmailAddressAsUsername;
  }

  public boolean isHideSettings() {
    return hideSettings;
  }

  public void setHideSettings(boolean hideSettings) {
    this.hideSettings = hideSettings;
  }

  public String getMailInHostName() {
    return mailInHostName;
  }

  public void setMailInHostName(String inHostName) {
    this.mailInHostName = inHostName;
  }

  public int getMailInPort() {
    return mailInPort;
  }

  /**
   * Any int is accepted, including negative values and values above 65535.
   */
  public void setMailInPort(int inPort) {
    this.mailInPort = inPort;
  }

  public boolean isMailInSecure() {
    return mailInSecure;
  }

  public void setMailInSecure(boolean inSecure) {
    this.mailInSecure = inSecure;
  }

  public String getMailOutHostName() {
    return mailOutHostName;
  }

  public void setMailOutHostName(String outHostName) {
    this.mailOutHostName = outHostName;
  }

  public int getMailOutPort() {
    return mailOutPort;
  }

  public void setMailOutPort(int outPort) {
    this.mailOutPort = outPort;
  }

  public boolean isMailOutSecure() {
    return mailOutSecure;
  }

  public void setMailOutSecure(boolean outSecure) {
    this.mailOutSecure = outSecure;
  }
}
