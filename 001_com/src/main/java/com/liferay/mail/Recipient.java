/*
 * Represents one mail recipient as a type, an address, a display name and an optional contact id.
 * Equality and hashing look only at the address, so two recipients with the same address but
 * different names or types count as equal.
 */
package com.liferay.mail;

public class Recipient {

	public enum RecipientType {
		BCC, CC, TO
	}

	public Recipient(
		RecipientType type, String messageAddress, String name) {

		_type = type;
		_messageAddress = messageAddress;
		_name = name;

	}

	/**
	 * The other constructor leaves the contact id at its default of 0.
	 */
	public Recipient(
		RecipientType type, String messageAddress, String name,
		long contactId) {

		_type = type;
		_messageAddress = messageAddress;
		_name = name;
		_contactId = contactId;

	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if ((obj == null) || (getClass() != obj.getClass())) {
			return false;
		}

		Recipient recipient = (Recipient)obj;

		// A recipient whose address is null equals only itself. So two such recipients differ,
		// even though both hash to 0.
		if (_messageAddress == null) {
			return false;
		}

		if (!_messageAddress.equals(recipient._messageAddress)) {
			return false;
		}

		return true;
	}

	public long getContactId() {
		return _contactId;
	}

	public String getMessageAddress() {
		return _messageAddress;
	}

	public String getName() {
		return _name;
	}

	public RecipientType getType() {
		return _type;
	}

	@Override
	public int hashCode() {
		return _messageAddress != null ? _messageAddress.hashCode() : 0;
	}

	private long _contactId;
	private String _messageAddress;
	private String _name;
	private RecipientType _type;
}
