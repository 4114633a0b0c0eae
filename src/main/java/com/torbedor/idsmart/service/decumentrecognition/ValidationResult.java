package com.torbedor.idsmart.service.decumentrecognition;

/**
 * Defines the values of the document option validation status.
 */
public enum ValidationResult {
	/**
	 * Validation status is unknown. Default value.
	 */
	Unknown(-1),
	
	/**
	 * Validation succeed.
	 */
	Succeed(0),
	
	/**
	 * Validation failed.
	 */
	Failed(1),
	
	/**
	 * Validation needs to be ignored. For instance, if validation is not needed
	 * for the selected country/state or it cannot be started because of missing
	 * additional information.
	 */
	Ignored(2),
	
	/**
	 * Validation returned a warning number like 1 or 2 in the ValidationReport.
	 */
	Warning(3),
	
	/**
	 * Validation returned a information message.
	 */
	Information(4);
	
	private ValidationResult(int code) {
		this.code = code;
	}
	
	/**
	 * Gets code value of current validation result in integer type.
	 * @return
	 */
	public int getCode() {
		return code;
	}
	
	private int code;
	
	/**
	 * Gets validation result object based on the code value.
	 * @param val
	 * @return
	 */
	public static ValidationResult fromCode(int val) {
		ValidationResult ret = val == -1 ? Unknown
				: val == 0 ? Succeed
						: val == 1 ? Failed
								: val == 2 ? Ignored
										: val == 3 ? Warning
												: val == 4 ? Information : null;
		return ret;
	}
}
