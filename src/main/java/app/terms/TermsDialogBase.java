/*
 * Adds nothing to TermsBase. ExitOnClickListener takes it as a constructor argument.
 */
package app.terms;

public class TermsDialogBase extends TermsBase {}
