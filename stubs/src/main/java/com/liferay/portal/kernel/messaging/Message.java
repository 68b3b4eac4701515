// Stand-in for the portal: a message on the portal's message bus.
package com.liferay.portal.kernel.messaging;

public class Message {

	public Message(String destinationName, Object payload) {
		_destinationName = destinationName;
		_payload = payload;
	}

	public Object getPayload() {
		return _payload;
	}

	@Override
	public String toString() {
		return _destinationName + " " + _payload;
	}

	private String _destinationName;
	private Object _payload;

}
