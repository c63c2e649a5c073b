/*
 * Runs one validation request for a callback, or defers it. execute reads provider.b under the
 * provider's lock. When that is false, the request is wrapped in a TaskDispatcher and added to
 * provider.c. Otherwise RequestValidator checks the five arguments, and the outcome is posted to
 * EventDispatcher as a success or failure task.
 */
package com.jaldavo.sdk.internal;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.ironsource.adqualitysdk.sdk.i.u1d3f;

public final class ValidatedRequestTask extends SafeRunnable3 {

	public final ValidationCallback callback;

	public final AdQualityHelper source;
	public final ValidationRequest request;

	public ValidatedRequestTask(
			AdQualityHelper source,
			ValidationCallback callback,
			ValidationRequest request) {
		super();
		this.source = source;
		this.callback = callback;
		this.request = request;
	}

	@Override
	public final void execute() {
		ValidationCallback callback = this.callback;
		ValidationRequest request = this.request;
		u1d3f provider = this.source.provider;
		boolean ready;

		synchronized ( provider ) {
			ready = provider.b;
		}

		if ( !ready ) {
			enqueue( callback , request );
			return;
		}

		try {
			EventPayload payload = RequestValidator.validate(
					request.firstArgument ,
                    request.secondArgument ,
                    request.thirdArgument ,
                    request.fourthArgument ,
                    request.fifthArgument
			);
			// A null payload is posted as a failure task instead of being delivered as a value.
			if (payload == null) {
				EventDispatcher.post( new ValidationFailureTask(payload, callback) );
				return;
			}
			String name = payload.name;
			EventLogger.log( StringFog.decrypt("", "") , StringFog.decrypt("", "") + name);
			EventDispatcher.post( new ValidationSuccessTask( payload , callback ) );
		} catch ( Exception throwable ) {
			callback.onResult( null , StringFog.decrypt("", "") + throwable.getLocalizedMessage() );
		}

	}

	// Defers the request until the provider is ready.
	public final void enqueue(ValidationCallback callback, ValidationRequest request) {
		u1d3f provider = this.source.provider;
		TaskDispatcher dispatcher = new TaskDispatcher( this , callback , request );

		// Takes the same provider lock that execute holds while reading provider.b.
		synchronized ( provider ) {
			provider.c.add( dispatcher );
		}
	}
}
