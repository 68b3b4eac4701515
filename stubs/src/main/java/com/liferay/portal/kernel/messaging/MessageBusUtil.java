// Stand-in for the portal: the message bus. Sending delivers the message to every listener
// registered on its destination.
package com.liferay.portal.kernel.messaging;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessageBusUtil {

	public static void registerMessageListener(
		String destinationName, MessageListener messageListener) {

		_listeners.putIfAbsent(
			destinationName, new CopyOnWriteArrayList<MessageListener>());

		_listeners.get(destinationName).add(messageListener);
	}

	/**
	 * Delivers synchronously on the calling thread, where the portal's serial and parallel
	 * destinations deliver on worker threads.
	 */
	public static void sendMessage(String destinationName, Object payload) {
		List<MessageListener> messageListeners = _listeners.get(
			destinationName);

		if (messageListeners != null) {
			for (MessageListener messageListener : messageListeners) {
				messageListener.receive(new Message(destinationName, payload));
			}
		}
	}

	private static ConcurrentHashMap<String, List<MessageListener>> _listeners =
		new ConcurrentHashMap<String, List<MessageListener>>();

}
