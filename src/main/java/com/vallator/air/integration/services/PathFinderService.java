package com.vallator.air.integration.services;

import com.vallator.air.integration.models.AirMember;
import com.vallator.air.integration.models.AirMethod;
import com.vallator.air.integration.models.AirValue;
import com.vallator.air.integration.models.EvaluateResult;
import com.vallator.air.integration.models.PathExpression;

/**
 * Finds the members of an AirMethod that match a PathExpression.
 */
public final class PathFinderService {

    /**
     * Each top-level member is searched, and the matches go into one EvaluateResult: all of them,
     * or only the first when the path was built with findFirstMember.
     */
    static EvaluateResult evaluateExpression(final PathExpression path, final AirMethod airMethod) {
        EvaluateResult evaluateResult = new EvaluateResult(path);

        for (AirMember airMember : airMethod.getValue().values()) {
            if (path.isGlobal()) {
                findMemberGlobal(path, airMember, evaluateResult);
            } else {
                findMember(path, airMember, evaluateResult);
            }

        }

        return evaluateResult;
    }

    /**
     * Matches names case-insensitively against the current path segment. Only scalar leaves
     * (boolean, string, date, integer) named by the last segment are collected; a struct or array
     * named by the last segment, or a scalar named by an earlier one, adds nothing. A
     * findFirstMember path adds no more once one member is collected.
     */
    private static void findMember(final PathExpression path, AirMember airMember, EvaluateResult evaluateResult) {
        if (airMember.getName().equalsIgnoreCase(path.getCurrentMember()) && airMember.isArray() && path.hasAdvance()) {
            // The path is a shared cursor. Every advance is paired with a retreat so sibling
            // members are tested against the same segment.
            path.advance();
            for (AirValue airValue : airMember.getAirArrayValue().getValue()) {
                // Non-struct array elements are skipped.
                if (airValue.isStruct()) {
                    for (AirMember subAirMember : airValue.getAirStructValue().getValue().values()) {
                        findMember(path, subAirMember, evaluateResult);
                    }
                }
            }
            path.retreat();
        } else if (airMember.getName().equalsIgnoreCase(path.getCurrentMember()) && airMember.isStruct() && path.hasAdvance()) {
            path.advance();
            for (AirMember subAirMember : airMember.getAirStructValue().getValue().values()) {
                findMember(path, subAirMember, evaluateResult);
            }
            path.retreat();
        } else if (airMember.getName().equalsIgnoreCase(path.getCurrentMember()) && (airMember.isBoolean() || airMember.isString() || airMember.isDate() || airMember.isInteger())
                && !path.hasAdvance() && (!path.isFirst() || evaluateResult.isMembersArrayEmpty())) {
            evaluateResult.addMember(airMember);
        }

    }

    /**
     * Ignores path depth: descends into every array and struct and collects any scalar leaf whose
     * name matches the current segment. Containers themselves are never collected.
     */
    private static void findMemberGlobal(final PathExpression path, AirMember airMember, EvaluateResult evaluateResult) {
        if (airMember.isArray()) {
            for (AirValue airValue : airMember.getAirArrayValue().getValue()) {
                if (airValue.isStruct()) {
                    for (AirMember subAirMember : airValue.getAirStructValue().getValue().values()) {
                        findMemberGlobal(path, subAirMember, evaluateResult);
                    }
                }
            }
        } else if (airMember.isStruct()) {
            for (AirMember subAirMember : airMember.getAirStructValue().getValue().values()) {
                findMemberGlobal(path, subAirMember, evaluateResult);
            }
        } else if (airMember.getName().equalsIgnoreCase(path.getCurrentMember()) && (airMember.isBoolean() || airMember.isString() || airMember.isDate() || airMember.isInteger())) {
            evaluateResult.addMember(airMember);
        }

    }
}
