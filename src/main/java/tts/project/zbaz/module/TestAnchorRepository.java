package tts.project.zbaz.module;

/**
 * The live room's anchor store; the room keeps one but reads nothing from it yet.
 */
public class TestAnchorRepository {
}
