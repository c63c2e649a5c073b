precision mediump float;
uniform sampler2D u_Texture0;
uniform float u_Bright;
uniform float u_Alpha;
varying vec2 v_TextureCoord;

void main() {
    vec4 c = texture2D(u_Texture0, v_TextureCoord);
    gl_FragColor = vec4(c.rgb * u_Bright, c.a * u_Alpha);
}
