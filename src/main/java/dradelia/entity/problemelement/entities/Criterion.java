package dradelia.entity.problemelement.entities;

/**
 * A criterion of a decision problem, key of the criteria weights.
 */
public class Criterion extends ProblemElement {
}
