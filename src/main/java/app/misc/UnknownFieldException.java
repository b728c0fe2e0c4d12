/*
 * Serialization error built either from an unknown field's index or from a caller's message.
 */
package app.misc;

import kotlinx.serialization.SerializationException;

public class UnknownFieldException extends SerializationException {
	public UnknownFieldException(int index) {
		super("An unknown field for index " + index);
	}

	public UnknownFieldException(String message) {
		super(message);
	}
}
