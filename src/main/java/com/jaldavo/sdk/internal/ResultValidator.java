/*
 * Evaluates the parameters through an Executor2 and passes the result on only when it is a
 * NumberValue or a StringValue2.
 */
package com.jaldavo.sdk.internal;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.List;

public final class ResultValidator implements Evaluator {
  public final Executor2 validator;
  
  public ResultValidator(Executor2 validator) {
    this.validator = validator;
  }
  
  /**
   * For any other result, including null, the value is reported through fail and the method does
   * not return normally.
   */
  @Override
  public final Object invoke(List params) {
    Expression result = this.validator.evaluate(params);
    if (result instanceof NumberValue || result instanceof StringValue2)
      return result; 
    this.validator.fail(StringFog.decrypt("", "") + result);
    throw null;
  }
}
