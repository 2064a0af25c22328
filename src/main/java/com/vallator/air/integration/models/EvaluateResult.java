/*
 * Collects the members matched for one PathExpression. The path is fixed at construction, and
 * members are kept in the order addMember receives them. getMembersArray returns the list itself
 * rather than a copy, so changes made through it show up in the size and index queries.
 */
package com.vallator.air.integration.models;

import java.util.ArrayList;

public final class EvaluateResult {

    private final PathExpression path;
    private final ArrayList<AirMember> membersArray = new ArrayList<>();

    public EvaluateResult(PathExpression path) {
        this.path = path;
    }

    public void addMember(AirMember airMember) {
        membersArray.add(airMember);
    }

    public String getPathExpression() {
        return path.getExpression();
    }

    public PathExpression getPath() {
        return path;
    }

    public ArrayList<AirMember> getMembersArray() {
        return membersArray;
    }

    public boolean isMembersArrayEmpty() {
        return membersArray.isEmpty();
    }

    public int getMembersArraySize() {
        return membersArray.size();
    }

    /**
     * Throws IndexOutOfBoundsException outside 0 to size minus one, so check getMembersArraySize
     * first.
     */
    public AirMember getMemberAt(int index) {
        return membersArray.get(index);
    }

    @Override
    public String toString() {
        return "EvaluateResult{" + "path=" + path + ", membersArray=" + membersArray + '}';
    }

}
