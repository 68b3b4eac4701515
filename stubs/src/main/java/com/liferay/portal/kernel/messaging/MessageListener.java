// Stand-in for the portal: receives the messages sent to a destination of the message bus.
package com.liferay.portal.kernel.messaging;

public interface MessageListener {

	public void receive(Message message);

}
