/*
 * A plain holder that Gson fills from the JSON stored under "atmananda". vinesh31 and vinesh32
 * carry the comma separated rules that AdRule parses, and the other fields are read as they stand.
 */
package com.IxveVik.cute.cat.panda.dog.rabbit.animals.wallpaper;

// Field names are the keys of the stored JSON configuration
public class AppConfig
{
	public long jayanta;
	
	public String pewter;
	public String radius;
	public String billiard;
	public long acdbentity;
	public long extracting;
	public String resides;
	public long choices;
	public long playhouse;
	
	public String vinesh12;
	public String vinesh11;
	public String vinesh21;
	public String vinesh22;
	public String vinesh31;
	public String vinesh32;
	public String vinesh41;
	public String vinesh42;
}
