package app.misc;

import errors.BaseException;
import strings.StringConcat;

public class UnknownFieldException extends BaseException {
	/**
	 * Builds the message from the fixed prefix and the index.
	 */
	public UnknownFieldException(int index) {
		super(StringConcat.concatIndex(index, "An unknown field for index "));
	}

	public UnknownFieldException(String message) {
		super(message);
	}
}
