package com.IxveVik.cute.cat.panda.dog.rabbit.animals.wallpaper;

// The database node of the remote configuration; field names are the node's keys
public class RemoteConfig
{
	// The configuration's version
	public long lithuania;
	
	public AppConfig compensate;
	
	public RemoteConfig()
	{
	}
}
