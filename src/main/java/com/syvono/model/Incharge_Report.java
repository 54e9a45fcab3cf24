/*
 * Groups target, achieved and pending figures for each stage as strings, all null when the object
 * is created.
 */
package com.syvono.model;

/**
 * The class declares no accessors and its fields have package access, so only code inside
 * com.syvono.model can read or set them directly.
 */
public class Incharge_Report
{

	String inchrgename;
	String target;
	String achiev;
	String pend;
	String targettrcall;
	String achievtrcall;
	String pendtrcall;
	String  achievinquiry;
	String  achievsurvey;
	String  achievtrdone;
	String  achievmatsup;
	
	String  achievtpaclose;
	String  achievtpainward;
	
	String  achievhoclose;
	String  achievhoinward;
	
	

	String  pendinquiry;
	String  pendsurvey;
	String  pendtrdone;
	String  pendmatsup;
	
	String  pendtpaclose;
	String  pendtpainward;
	
	
	String  pendhoclose;
	String  pendhoinward;
	
	
	String  targetinquiry;
	String  targetsurvey;
	String  targettrdone;
	String  targetmatsup;
	
	String  targettpaclose;
	String  targettpainward;
	
	String  targethoclose;
	String  targethoinward;
}
