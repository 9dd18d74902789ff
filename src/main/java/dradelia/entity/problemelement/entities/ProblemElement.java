package dradelia.entity.problemelement.entities;

/**
 * An element of a decision problem.
 */
public class ProblemElement {
}
