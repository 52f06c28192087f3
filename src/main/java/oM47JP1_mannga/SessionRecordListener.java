package oM47JP1_mannga;

/** Listener kept by SoltaTro.SessionRecord; nothing calls a member of it. */
public interface SessionRecordListener {
}
