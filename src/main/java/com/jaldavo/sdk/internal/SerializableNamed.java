/*
 * Base for named Logger6 implementations that are Serializable; on deserialization, readResolve
 * replaces the object read from the stream with the slf4j logger for the stored name.
 */
package com.jaldavo.sdk.internal;

import java.io.ObjectStreamException;
import java.io.Serializable;
import org.slf4j.LoggerFactory;

abstract class SerializableNamed implements Logger6, Serializable
{
	private static final long serialVersionUID = 7535258609338176893L;

	protected String name;

	@Override
	public String getName()
	{
		return this.name;
	}
	// (de)serialization
	protected Object readResolve() throws ObjectStreamException
	{
		return LoggerFactory.getLogger(this.getName());
	}

}
