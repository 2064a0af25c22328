/*
 * Serialises AirMethodCall and AirMethodResponse models into XML-RPC style text by a recursive
 * walk that appends to one StringBuilder. Both entry points wrap the model as a single struct
 * inside params, param and value. generateValue dispatches on the type code, recursing through
 * generateArray and generateStruct for nested values and writing scalars from getValueAsString.
 * Method and member names and string values pass through escapeXml, while int, i4, date and
 * boolean text is written unescaped.
 */
package com.vallator.air.integration.services;

import com.vallator.air.integration.defines.AirDefines;
import com.vallator.air.integration.exceptions.AirIntegerationException;
import com.vallator.air.integration.models.AirArrayValue;
import com.vallator.air.integration.models.AirMember;
import com.vallator.air.integration.models.AirMethodCall;
import com.vallator.air.integration.models.AirMethodResponse;
import com.vallator.air.integration.models.AirStructValue;
import com.vallator.air.integration.models.AirValue;

/**
 * This class is responsible for generating the request xml from the model
 *
 */
final class GeneratorService {

        /**
         * The method name precedes the params, giving methodCall, then methodName, then params.
         */
        static String generateAirRequest(AirMethodCall airMethodCallModel) throws AirIntegerationException {

                StringBuilder airRequestXml = new StringBuilder();
                airRequestXml.append("<methodCall>");
                airRequestXml.append("<methodName>").append(escapeXml(airMethodCallModel.getMethodName())).append("</methodName>");
                generateParams(airMethodCallModel, airRequestXml);
                airRequestXml.append("</methodCall>");
                return airRequestXml.toString();
        }

        /**
         * Unlike requests, responses carry no method name, so only the params block sits inside
         * methodResponse.
         */
        static String generateAirResponse(AirMethodResponse airMethodResponseModel) throws AirIntegerationException {

                StringBuilder airResponseXml = new StringBuilder();
                airResponseXml.append("<methodResponse>");
                generateParams(airMethodResponseModel, airResponseXml);
                airResponseXml.append("</methodResponse>");
                return airResponseXml.toString();
        }

        /**
         * The model itself becomes the one struct parameter, so its top-level members appear as
         * members of that struct.
         */
        private static void generateParams(AirStructValue airStructModel, StringBuilder airRequestXml) throws AirIntegerationException {
                airRequestXml.append("<params>");
                airRequestXml.append("<param>");
                airRequestXml.append("<value>");
                generateStruct(airStructModel, airRequestXml);
                airRequestXml.append("</value>");
                airRequestXml.append("</param>");
                airRequestXml.append("</params>");
        }

        private static void generateArray(AirArrayValue airArrayValue, StringBuilder airRequestXml) throws AirIntegerationException {
                airRequestXml.append("<array>");
                airRequestXml.append("<data>");
                // Each element gets its own value wrapper from generateValue, in iteration order;
                // an empty list yields <array><data></data></array>.
                for (AirValue airValue : airArrayValue.getValue()) {
                        generateValue(airValue, airRequestXml);
                }
                airRequestXml.append("</data>");
                airRequestXml.append("</array>");
        }

        private static void generateStruct(AirStructValue airStructValue, StringBuilder airRequestXml) throws AirIntegerationException {
                airRequestXml.append("<struct>");
                // Each member becomes a member element holding a name element followed by the
                // value wrapper that generateValue writes.
                for (AirMember airMember : airStructValue.getValue().values()) {
                        airRequestXml.append("<member>");
                        airRequestXml.append("<name>").append(escapeXml(airMember.getName())).append("</name>");
                        generateValue(airMember.getValue(), airRequestXml);
                        airRequestXml.append("</member>");
                }
                airRequestXml.append("</struct>");
        }

        private static void generateValue(AirValue airValue, StringBuilder airRequestXml) throws AirIntegerationException {
                airRequestXml.append("<value>");
                // I4_TYPE has no isX check in AirValue. Any other code, such as NIL_TYPE, fails with
                // exception code 2.
                switch (airValue.getType()) {
                        case AirDefines.ARRAY_TYPE:
                                generateArray((AirArrayValue) airValue, airRequestXml);
                                break;
                        case AirDefines.STRUCT_TYPE:
                                generateStruct((AirStructValue) airValue, airRequestXml);
                                break;
                        case AirDefines.STRING_TYPE:
                                // Only this scalar branch escapes its text, so a string a<b is
                                // written as <string>a&lt;b</string>.
                                airRequestXml.append("<string>").append(escapeXml(airValue.getValueAsString())).append("</string>");
                                break;
                        case AirDefines.INTEGER_TYPE:
                                airRequestXml.append("<int>").append(airValue.getValueAsString()).append("</int>");
                                break;
                        case AirDefines.I4_TYPE:
                                airRequestXml.append("<i4>").append(airValue.getValueAsString()).append("</i4>");
                                break;
                        case AirDefines.DATETIME_TYPE:
                                airRequestXml.append("<dateTime.iso8601>").append(airValue.getValueAsString()).append("</dateTime.iso8601>");
                                break;
                        case AirDefines.BOOLEAN_TYPE:
                                airRequestXml.append("<boolean>").append(airValue.getValueAsString()).append("</boolean>");
                                break;
                        default:
                                // The exception propagates out of the entry point, so the text
                                // already appended to the local builder, including the opening
                                // value tag, is discarded.
                                throw new AirIntegerationException(2, "AirElementModel= " + airValue.toString());
                }
                airRequestXml.append("</value>");
        }

        /**
         * Replaces only &, < and >, as in a&b becoming a&amp;b; quotes pass through, and the
         * generator writes no attributes, only element content. Null stays null, which
         * StringBuilder.append then writes as the four characters null.
         */
        private static String escapeXml(String text) {
                if (text == null) {
                        return null;
                }
                StringBuilder escaped = new StringBuilder(text.length());
                for (int i = 0; i < text.length(); i++) {
                        char c = text.charAt(i);
                        switch (c) {
                                case '&':
                                        escaped.append("&amp;");
                                        break;
                                case '<':
                                        escaped.append("&lt;");
                                        break;
                                case '>':
                                        escaped.append("&gt;");
                                        break;
                                default:
                                        escaped.append(c);
                        }
                }
                return escaped.toString();
        }
}
