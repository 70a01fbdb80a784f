/*
 * Builds an Operation from raw AIR arguments on the calling thread. BridgeFunction invokes it
 * before queuing and catches each declared checked exception, turning it into an error event and a
 * false return.
 */
package com.zenvelor.ext.elbevia;

import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

import io.elbevia.sdk.core.utils.utils.WTParametersValidationException;

import java.security.NoSuchAlgorithmException;

import org.json.JSONException;

public interface OperationFactory {
    Operation createOperation(FREObject[] arguments)
            throws FREInvalidObjectException,
            FRETypeMismatchException,
            FREWrongThreadException,
            WTParametersValidationException,
            NoSuchAlgorithmException,
            JSONException;
}
