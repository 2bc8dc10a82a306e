package com.brivotra.android.libs.commons.intents;

import android.os.Bundle;

/**
 * Base class for objects that make the boilerplate used to transform a bundle
 * into a static object more concise.
 */
public abstract class BaseArguments {
	
	private Bundle arguments;
	
	public BaseArguments(Bundle arguments) {
		// A null bundle becomes an empty one, so validate and read never receive null; validate
		// runs first so read can rely on required keys.
		this.arguments = arguments == null ? new Bundle() : arguments;

		this.validate(this.arguments);
		this.read(this.arguments);
	}
	
	public abstract void read(Bundle arguments);
	
	@SuppressWarnings("unchecked")
    public <T> T readObject(String key) {
	    // The stored string is a key issued by IntentDataHolder.put; the cast is unchecked, so a
	    // wrong T fails at the caller's assignment.
	    return (T) IntentDataHolder.get(arguments.getString(key));
    }

    protected abstract void validate(Bundle arguments);
	
	protected void require(String key) {
		if (!arguments.containsKey(key)) {
			throw new IllegalArgumentException(getClass().getSimpleName() + " Needs to have the extra key: " + key + " sent in the intent");
		}
	}
}
