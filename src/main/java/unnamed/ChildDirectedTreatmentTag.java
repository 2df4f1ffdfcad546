/*
 * Three tag values for child-directed treatment, declared with integer codes -1, 0 and 1.
 */
package unnamed;

public enum ChildDirectedTreatmentTag {
    TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED(-1),
    TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE(0),
    TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE(1);

    ChildDirectedTreatmentTag(int value) {
    }
}
