/*
 * Maps Male and Female to codes 0 and 1, and parses only the exact, case-sensitive names,
 * returning null otherwise.
 */
package com.torbedor.idsmart.service.idonline;

public enum GenderValue 
{
	Male(0),
	Female(1);

	private int code;
	
	private GenderValue(int code) { this.code = code; }
	
	public int getCode() {
		return code;
	}

	public static GenderValue fromString(String str)
	{

		if(str.equals("Male"))
			return Male;
		else if(str.equals("Female"))
			return Female;
		return null;
	}
}
