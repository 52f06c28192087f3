package NorleNex;

/**
 * Declares no members, so it carries no state or behavior.
 */
public class eir7jgU_mannga_2 {
}
