/*
 * Holds the values behind an encryption dialog: system WWN and name, password, key file, key
 * manager and the restrict flag. Values arrive through the constructors or the setters. Identity
 * is derived from one concatenated string of five of those values.
 */
package com.hp.tpd.system.uiview.v1.wrappers.system;

import com.hp.tpd.share.web.wrappers.base.BaseGetWrapper;
import com.hp.tpd.system.uiview.v1.model.system.DarEncryptionDialogDataViewV1;

public class DarEncryptionDialogDataViewWrapperV1 extends BaseGetWrapper implements
    DarEncryptionDialogDataViewV1 {
    
	private String systemWwn; 
	private String systemName; 		
	private String password; 			
	private String keyFile; 			
	private String keyManager; 		
	/**
	 * A Boolean rather than a boolean, so "not chosen" can be kept as null.
	 */
	private Boolean restrictKeyManager;



	/**
	 * Leaves every value null, ready to be filled by the setters. systemName is not set here and
	 * starts as null anyway.
	 */
	public DarEncryptionDialogDataViewWrapperV1(){
		systemWwn = null;
		password = null;
		keyFile = null;
		keyManager = null;
		restrictKeyManager = null;		
		
	}
	
	/**
	 * systemName has no parameter here, so getSystemName returns null until setSystemName is
	 * called.
	 */
	public DarEncryptionDialogDataViewWrapperV1( String systemWwn,
												 String password,
												 String keyFile,
												 String keyManager,
												 Boolean restrictKeyManager)
	{
		this.systemWwn = systemWwn;
		this.password = password;
		this.keyFile = keyFile;
		this.keyManager = keyManager;
		this.restrictKeyManager = restrictKeyManager;
		
	}
	
    public String getSystemWWN() {
    	return  systemWwn;
    }
    public void setSystemWWN(String systemWwn) {
    	this.systemWwn = systemWwn;
    }
    
    public String getSystemName() {
    	return  systemName;
    }
    public void setSystemName(String systemName) {
    	this.systemName = systemName;
    }
    
    public String getPassword() {
    	return  password;
    }
    public void setPassword(String password) {
    	this.password = password;	
    }    
    
    public String getKeyFile() {
    	return  keyFile;
    }
    public void setKeyFile(String keyFile) {
    	this.keyFile = keyFile;
    }
    
    
    public String getKeyManager() {
    	return  keyManager;
    }
    public void setKeyManager(String keyManager) {
    	this.keyManager = keyManager;
    }
    
    public Boolean getRestrictKeyManager() {
    	return  restrictKeyManager;
    }
    public void setRestrictKeyManager(Boolean restrictKeyManager) {
    	this.restrictKeyManager = restrictKeyManager;
    }      	  
        
    

	public int compareTo(Object other) {
		return 0;
	}
	
	@Override
	public int hashCode() {
		// Null values concatenate as the text "null". For example, systemWwn "W" with all other
		// values null gives "Wnullnullnullnull". systemName is not part of this string.
		String uid = "" + systemWwn + password + keyFile + keyManager + restrictKeyManager;

		return uid.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		// Two instances of the same class are reported equal exactly when their hashCode values
		// match. Equality therefore follows the same five values used in hashCode.
		return (obj != null && getClass() == obj.getClass()) ? (hashCode() == obj.hashCode()) : false;

	}	


}
