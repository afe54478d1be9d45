// Stand-in for the web framework's editing context: only what this shop calls.
package next.eo;

/** The object space of a session. This stand-in fetches and edits nothing through it.*/
public class EditingContext {
}
