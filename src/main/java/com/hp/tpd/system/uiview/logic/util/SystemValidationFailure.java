package com.hp.tpd.system.uiview.logic.util;

import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.chrp.errors.MessageRegistryStore;
import com.hp.tpd.share.logic.module.ApiVersion;
import com.hp.tpd.share.resteasy.filters.ClientSessionData;
import com.hp.tpd.share.resteasy.filters.ClientSessionDataStore;
import com.hp.tpd.share.web.wrappers.base.BaseHypermediaWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * One validation failure as sent to the client, with an English and a localized message resolved
 * at construction from the current request session.
 */
public class SystemValidationFailure extends BaseHypermediaWrapper {

	private String objectUid = null;		//Unique ID of the target.
	private String objectName = null;	//Name of the target
	private String arrayName = null;	//Name of the array that is involved in the operation
	private String messageId = null;		//Message ID from the message registry
	private List<String> messageArgs = null;	//Message arguments from the message registry
	private String message = null;			//Message in English
	private String localizedMessage = null;	//Localized message
	
	public SystemValidationFailure (final String objectUid, final String objectName, final String arrayName,
			final String messageId, final String ... messageArgs  ) {
		super();
		this.objectUid = objectUid;
		this.objectName = objectName;
		this.arrayName = arrayName;
		this.messageId = messageId;
		// Arguments are never null after construction; none gives an empty list.
		if (messageArgs != null && messageArgs.length > 0)
			this.messageArgs = Arrays.asList(messageArgs);
		else
			this.messageArgs = new ArrayList<String>();
		// Messages are built from the session of the thread creating this object, so it must be
		// made during request handling to be localized.
		buildMessages();
	}
	
	/**
	 * The message.
	 * 
	 * @return the message
	 */
	@JsonProperty("message")
	public String getMessage() {
		return message;
	}

	/**
	 * The localizedMessage.
	 * 
	 * @return the localizedMessage
	 */
	@JsonProperty("localizedMessage")
	public String getLocalizedMessage() {
		return localizedMessage;
	}

	/**
	 * The objectUid.
	 * 
	 * @return the objectUid
	 */
	@JsonProperty("objectUid")
	public String getObjectUid() {
		return objectUid;
	}
	
	/**
	 * The objectName.
	 * 
	 * @return the objectName
	 */
	@JsonProperty("objectName")
	public String getObjectName() {
		return objectName;
	}

	/**
	 * The arrayName.
	 * 
	 * @return the arrayName
	 */
	@JsonProperty("arrayName")
	public String getArrayName() {
		return arrayName;
	}

	/**
	 * The messageId.
	 * 
	 * @return the messageId
	 */
	public String getMessageId() {
		return messageId;
	}

	/**
	 * The messageArgs.
	 * 
	 * @return the messageArgs
	 */
	public List<String> getMessageArgs() {
		return messageArgs;
	}
	
	/*
	 * Build the message strings
	 */
	private void buildMessages() {
		ClientSessionData sessionData = ClientSessionDataStore.INSTANCE.getSessionData();		
		// Without a message ID or session, message stays null here, so for the "rawBaseException"
		// case both messages are null and the raw text lives only in messageArgs.
		if ((messageId == null) || (sessionData == null)) {
			localizedMessage = message;
		} else {
			ApiVersion version = null;
			// An unmappable X-API-Version header falls back to the latest version instead of
			// failing.
			try {
				version = ApiVersion.mapVersion(sessionData.getHeader("X-API-Version"));
			} catch (BaseException bex) {
				//if the version cannot be mapped, fall back to the latest version
				version = ApiVersion.LATEST;
			}
			// generate the default message
			String locale = "en-US";		
			// The English text is built first so it can be the fallback when no localized text
			// exists for the client locale.
			message = MessageRegistryStore.INSTANCE.getLocalizedMessage(version, locale, messageId, messageArgs, "No message available");
			//now get the localized message
			locale = sessionData.getHeader("locale");			
			localizedMessage = MessageRegistryStore.INSTANCE.getLocalizedMessage(version, locale, messageId, messageArgs, message);
		}		
	}
}
